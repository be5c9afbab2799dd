#!/usr/bin/env python3
"""Flatten the AndroidX dependency closure for Maven.

AndroidX POMs (Gradle-published) often name AAR dependencies without <type>aar</type>,
use strict ranges like [1.7.5], and point at Kotlin-multiplatform 'root' modules that have
no jar.  Maven's own resolution therefore fails.  This tool runs `dependency:tree` (3.6.1,
which only reads POMs) on deps-spec/pom.xml, pins every artifact to the HIGHEST version
requested anywhere (Gradle's rule) until stable, then writes the resolved closure as a flat
list -- real type (aar|jar) from each POM's <packaging>, KMP roots dropped, every entry with
a *:* exclusion -- between the FLAT markers of pom.xml.  Run it only when versions change.
Usage: python3 tools-flatten.py   (from the project folder; needs mvn)"""
import re, subprocess, sys, os
HERE = os.path.dirname(os.path.abspath(__file__))
SPEC = os.path.join(HERE, 'deps-spec', 'pom.xml')
APP = os.path.join(HERE, 'pom.xml')
REPO = subprocess.run(['mvn', '-q', '-B', 'help:evaluate', '-Dexpression=settings.localRepository', '-DforceStdout'],
                      capture_output=True, text=True, cwd=HERE).stdout
REPO = re.sub(r'\x1b\[[0-9;]*m', '', REPO).strip() or os.path.expanduser('~/.m2/repository')
NODE = re.compile(r'([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):([^:\s]+):(compile|runtime|test|provided|system|api)')
FAMILIES = {'androidx.lifecycle', 'androidx.collection', 'androidx.activity', 'androidx.fragment', 'androidx.savedstate', 'androidx.compose.ui',
            'androidx.compose.runtime', 'androidx.compose.foundation', 'androidx.compose.animation'}
FAMILY_MIN = {'androidx.lifecycle': '2.8.7'}   # 2.8.3-2.8.5 are only partly served on Central
FAMILY_EXCEPT = {'lifecycle-common-java8'}     # empty since 2.4; 2.8.x not served on Central
def vkey(v):
    return [(0, int(x), '') if x.isdigit() else (1, 0, x) for x in re.split(r'[.\-]', v)]
def write_pins(pins):
    s = ''.join(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>\n'
                f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type></dependency>\n'
                for (g, a), v in sorted(pins.items()))
    p = open(SPEC).read()
    p = re.sub(r'<!-- PINS-BEGIN -->.*?<!-- PINS-END -->', '<!-- PINS-BEGIN -->\n' + s + '      <!-- PINS-END -->', p, flags=re.S)
    open(SPEC, 'w').write(p)
def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')
pins = {}
write_pins(pins)
for it in range(100):
    r = subprocess.run(['mvn', '-q', '-B', 'org.apache.maven.plugins:maven-dependency-plugin:3.6.1:tree', '-Dverbose',
                        '-DoutputFile=' + os.path.join(HERE, 'deps-spec', 'tree.txt')], capture_output=True, text=True, cwd=os.path.dirname(SPEC))
    out = r.stdout + r.stderr
    if r.returncode != 0:
        m = re.search(r'Could not resolve version conflict among \[(.*?)\] -> \[Help', out)
        if not m:
            print(out[-3000:]); sys.exit(1)
        vs = []
        for c in re.split(r', (?=[\w.]+:[\w.\-]+:\w+:)', m.group(1)):
            g, a, t, v = c.split(' -> ')[-1].split(':', 3)
            vs.append(v.strip('[]').split(',')[0])
        pins[(g, a)] = max(vs + ([pins[(g, a)]] if (g, a) in pins else []), key=vkey)
        print('conflict: pin', g, a, pins[(g, a)]); write_pins(pins); continue
    lines = open(os.path.join(HERE, 'deps-spec', 'tree.txt')).read().splitlines()[1:]
    seen, resolved = {}, {}
    for ln in lines:
        m = NODE.search(ln)
        if not m: continue
        g, a, t, v, sc = m.groups()
        if (g, a) not in seen or vkey(v) > vkey(seen[(g, a)]): seen[(g, a)] = v
        for mv in re.findall(r'version managed from \[?([^;,\])\s]+)', ln):
            if vkey(mv) > vkey(seen[(g, a)]): seen[(g, a)] = mv
        if '(' not in ln[:m.start()]:           # a node that was kept
            resolved.setdefault((g, a), set()).add((v, sc))
    changed = False
    fam = dict(FAMILY_MIN)                     # Gradle constraints keep these groups on one version
    for (g, a), v in seen.items():
        if g in FAMILIES and vkey(v) > vkey(fam.get(g, '0')): fam[g] = v
    for (g, a) in list(seen):
        if g in FAMILIES and a not in FAMILY_EXCEPT: seen[(g, a)] = fam[g]
    for ga, v in seen.items():
        got = {x[0] for x in resolved.get(ga, set())}
        if got != {v} and pins.get(ga) != v:
            pins[ga] = v; changed = True
    if not changed: break
    print('iteration', it, 'pins', len(pins)); write_pins(pins)
# emit the flat list
main, test = [], []
for (g, a), vv in sorted(resolved.items()):
    v = max((x[0] for x in vv), key=vkey); scopes = {x[1] for x in vv}
    if 'provided' in scopes: continue
    if not os.path.exists(pom_path(g, a, v)):
        sys.exit(f'no POM for {g}:{a}:{v} in the registry: pin a served version by hand in deps-spec/pom.xml')
    pom = open(pom_path(g, a, v)).read()
    pk = re.search(r'<packaging>(\w+)</packaging>', pom)
    pk = pk.group(1) if pk else 'jar'
    deps = re.findall(r'<dependency>\s*<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>', pom)
    if (g, a + '-android') in deps or (g, a + '-jvm') in deps:
        continue                                    # KMP root module: no classes of its own
    t = 'aar' if pk == 'aar' else 'jar'
    (test if scopes <= {'test'} else main).append((g, a, v, t))
def fmt(g, a, v, t, scope):
    return (f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
            + (f'<type>{t}</type>' if t != 'jar' else '') + (f'<scope>{scope}</scope>' if scope else '')
            + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n')
block = '    <!-- generated by tools-flatten.py from deps-spec/pom.xml: do not edit by hand -->\n'
block += ''.join(fmt(*d, None) for d in main) + ''.join(fmt(*d, 'test') for d in test)
p = open(APP).read()
p = re.sub(r'<!-- FLAT-BEGIN -->.*?<!-- FLAT-END -->', '<!-- FLAT-BEGIN -->\n' + block + '    <!-- FLAT-END -->', p, flags=re.S)
open(APP, 'w').write(p)
print(f'{len(main)} main + {len(test)} test artifacts written;', sum(d[3] == 'aar' for d in main + test), 'AARs')
